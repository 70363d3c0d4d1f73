/*
 * Fragment that shows one advertising banner image and reports to its presenter whether the banner
 * loaded. The fragment's arguments must carry the presenter tag, because each presenter call looks
 * the presenter up in the hosting MainActivity. onCreateView finds the image view, and
 * onActivityCreated then injects the theme manager and works out the target image size.
 * renderViewModel depends on that order, since it needs the size, the image view and the injected
 * manager. On a load failure the banner collapses and the presenter is told to hide it; on success
 * it is sized, shown and made clickable.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingview;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingPresenter;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingView;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.model.AdvertisingViewModel;

import javax.inject.Inject;

public class AdvertisingViewImpl extends Fragment implements AdvertisingView {

    private ImageView mImage;
    private int mImageWidth;
    private int mImageHeight;

    @Inject
    ThemeManager mThemeManager;
    @Inject
    ResourceManager mResourceManager;

    /**
     * Copies the caller's arguments into a new Bundle, so the fragment does not hold the caller's
     * bundle object.
     */
    public static AdvertisingViewImpl newInstance(Bundle arguments) {
        AdvertisingViewImpl fragment = new AdvertisingViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_advertising_banner, container, false);
        mImage = rootView.findViewById(R.id.image);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection happens here rather than at construction, so mThemeManager and
        // mResourceManager stay null until this runs.
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The banner spans the full display width in pixels; for example, a 1080-pixel-wide screen
        // gives mImageWidth 1080.
        mImageWidth = displayMetrics.widthPixels;
        mImageHeight = mThemeManager.getAdvertisingHeight(getActivity());

        // The theme color key is looked up with 0 passed as the second argument.
        mImage.setBackgroundColor(mThemeManager.getColor("advertising_backgroundColor", 0));
    }

    @Override
    public void renderViewModel(final AdvertisingViewModel viewModel) {

        // Glide resizes the loaded image to the computed width and height, so the view model's
        // image address must be set before rendering.
        Glide.with(this)
                .load(viewModel.getImageUrl())
                .override(mImageWidth, mImageHeight)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        // The current image banner couldn't be loaded from the URL specified.
                        // Collapsing it avoids leaving an empty space when the loading error occurs.
                        mImage.getLayoutParams().height = 0;
                        // GONE, unlike INVISIBLE, also frees the space in the layout.
                        mImage.setVisibility(View.GONE);

                        getPresenter().hideAdvertisingBanner();

                        // Returning true tells Glide the failure is handled, so the target does
                        // not apply its own error handling.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // Set the image banner to the imageView.
                        mImage.getLayoutParams().height =  mImageHeight;
                        // Resets a height that an earlier failed load may have set to 0.
                        mImage.setVisibility(View.VISIBLE);
                        mImage.setImageDrawable(resource);

                        getPresenter().showAdvertisingBanner();

                        // Returning true stops Glide from setting the drawable on the target
                        // itself, which is why setImageDrawable is called above.
                        return true;
                    }
                })
                .into(mImage);

        // The click listener is set whether or not the load succeeds; it captures this view
        // model's site address.
        mImage.setOnClickListener(view -> getPresenter().showAdvertisingPage(viewModel.getSiteUrl()));
    }

    //region private methods

    private AdvertisingPresenter getPresenter() {
        // Works only while the fragment is attached to a MainActivity and its arguments hold
        // "modulePresenterTag", otherwise the casts or lookups fail.
        return (AdvertisingPresenter)((MainActivity)getActivity()).getPresenter(getArguments().getString("modulePresenterTag"));
    }

    //endregion
}

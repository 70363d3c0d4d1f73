/*
 * Fragment overlay that lets the user pick a picture from the gallery or the camera, styled
 * entirely from ThemeManager keys. It inflates its layout in onCreateView, then in
 * onActivityCreated gets ThemeManager injected and applies colours, icons, fonts and click
 * handlers, which is why theming must wait until injection. Every user action goes to a
 * PictureChoiceProvider that is looked up on the hosting MainActivity by the tag passed in the
 * arguments, so the arguments bundle and that host activity must both be present whenever a click
 * happens.
 */
package com.obverel.showtime.common.view;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.misc.PictureChoiceProvider;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class ChoosePictureView extends Fragment {

    public static final String TAG = "ChoosePictureView";

    /**
     * Arguments key whose string value is the tag used to find the presenter on MainActivity; it
     * must be present or getPresenter has no tag to look up.
     */
    public static final String ARG_PICTURE_CHOICE_PROVIDER_TAG = "pictureChoiceProviderTag";

    @Inject
    ThemeManager mThemeManager;

    private View mBackground;
    private View mPictureFromGalleryContainer;
    private View mPictureFromCameraContainer;
    private ImageView mPictureFromGalleryButton;
    private ImageView mPictureFromCameraButton;
    private CustomFontTextView mSelectPictureLabel;
    private CustomFontTextView mGalleryLabel;
    private CustomFontTextView mCameraLabel;

    public ChoosePictureView() { }

    /**
     * The given bundle itself becomes the fragment's arguments, so it must carry
     * ARG_PICTURE_CHOICE_PROVIDER_TAG for any click to reach a presenter.
     */
    public static ChoosePictureView newInstance(Bundle args) {
        ChoosePictureView fragment = new ChoosePictureView();
        Bundle extras = new Bundle();
        extras.putAll(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_choose_picture, container, false);

        // Find main views...
        mBackground = view.findViewById(R.id.background);
        mPictureFromGalleryContainer = view.findViewById(R.id.picture_gallery_icon_container);
        mPictureFromCameraContainer = view.findViewById(R.id.picture_camera_icon_container);
        mPictureFromGalleryButton = view.findViewById(R.id.picture_gallery_icon);
        mPictureFromCameraButton = view.findViewById(R.id.picture_camera_icon);
        mSelectPictureLabel = view.findViewById(R.id.select_picture_label);
        mGalleryLabel = view.findViewById(R.id.gallery_label);
        mCameraLabel = view.findViewById(R.id.camera_label);

        view.findViewById(R.id.close_view).setOnClickListener(v -> close());

        return view;
    }

    private void close() {
        getPresenter().closePictureChoice();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection happens here rather than in onCreateView because it needs the Activity's
        // Application; every theme call below depends on mThemeManager being set by it.
        super.onActivityCreated(savedInstanceState);

        // Inject view when it is attached to Activity and ready to inject...
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // Apply background color and alpha...
        mBackground.setBackgroundColor(mThemeManager.getColor("user_picture_backgroundColor"));
        // Alpha is optional: when the theme has no value, the colour drawable created just above
        // keeps its default opacity.
        Integer backgroundAlpha = mThemeManager.getInteger("user_picture_backgroundAlpha");
        if (backgroundAlpha != null) {
            mBackground.getBackground().setAlpha(backgroundAlpha);
        }

        // Apply buttons image and text labels...
        mThemeManager.applyTheme(mPictureFromGalleryButton,
                "user_picture_galleryButtonImage",
                "user_picture_galleryButtonImageColor");
        mThemeManager.applyTheme(mPictureFromCameraButton,
                "user_picture_cameraButtonImage",
                "user_picture_cameraButtonImageColor");
        mThemeManager.applyTheme(mSelectPictureLabel,
                "user_picture_labelTextFont",
                "user_picture_labelTextColor",
                "user_picture_labelTextSize");
        mThemeManager.applyTheme(mGalleryLabel,
                "user_picture_buttonLabelTextFont",
                "user_picture_buttonLabelTextColor",
                "user_picture_buttonLabelTextSize");
        mThemeManager.applyTheme(mCameraLabel,
                "user_picture_buttonLabelTextFont",
                "user_picture_buttonLabelTextColor",
                "user_picture_buttonLabelTextSize");

        // Apply circle background to gallery and camera buttons...
        Integer backgroundCircleColor = mThemeManager.getColor(
                "user_actions_buttonBackgroundColor", Integer.valueOf(0));
        // A zero colour, the default when the key is missing, means no circle backgrounds: click
        // handlers then go on the bare icons instead of the containers. Otherwise each container's
        // background must be a GradientDrawable in the layout, or the cast throws.
        if (backgroundCircleColor != 0) {
            GradientDrawable background =
                    (GradientDrawable) mPictureFromGalleryContainer.getBackground();
            background.setColor(backgroundCircleColor);
            background.setCornerRadius(
                    mThemeManager.getFloatPixelSize("user_actions_buttonBackground_cornerRadius"));
            // Handlers are set only after the injection-dependent styling, so a click before
            // onActivityCreated finishes has no effect on these buttons.
            mPictureFromGalleryContainer.setOnClickListener(v -> getPresenter().showGallery());

            background = (GradientDrawable) mPictureFromCameraContainer.getBackground();
            background.setColor(backgroundCircleColor);
            background.setCornerRadius(
                    mThemeManager.getFloatPixelSize("user_actions_buttonBackground_cornerRadius"));
            mPictureFromCameraContainer.setOnClickListener(v -> getPresenter().askPermissionToShowCamera());
        } else {
            mPictureFromGalleryButton.setOnClickListener(v -> getPresenter().showGallery());
            mPictureFromCameraButton.setOnClickListener(v -> getPresenter().askPermissionToShowCamera());
        }
    }

    /**
     * The presenter is looked up again on each call rather than cached, so it follows whatever
     * MainActivity currently holds under that tag; the host must be a MainActivity and the result
     * a PictureChoiceProvider, or the casts throw.
     */
    private PictureChoiceProvider getPresenter() {
        Bundle args = getArguments();
        MainActivity mainActivity = (MainActivity) getActivity();
        return (PictureChoiceProvider) mainActivity.getPresenter(
                args.getString(ARG_PICTURE_CHOICE_PROVIDER_TAG));
    }
}

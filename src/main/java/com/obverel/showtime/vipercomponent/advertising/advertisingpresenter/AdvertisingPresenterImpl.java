/*
 * Fragment acting as the advertising presenter. It fetches banners through the injected
 * interactor, renders them into a view found in the host activity, and sends navigation to the
 * host as router. Injection happens in onActivityCreated just before the first load. When there
 * are several banners, a main-thread Handler rotates through them, one per tick. The rotation
 * stops on each refresh and on detach.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingpresenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.obverel.juice.util.Log;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.di.DaggerAdvertisingComponent;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingPresenter;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingRouter;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingView;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingItemPresenterModel;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingPresenterModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AdvertisingPresenterImpl extends Fragment implements AdvertisingPresenter
{
    @Inject
    AdvertisingInteractor mInteractor;

    @Inject
    AdvertisingViewModelFactory mViewModelFactory;

    /**
     * The host context cast to a router while attached; DUMMY_ROUTER after detach.
     */
    private AdvertisingRouter mRouter;

    /**
     * Index of the next banner the rotation will show; reset to 0 on each refresh.
     */
    private int mCurrentBannerIndex;
    private Handler mBannerHandler;
    private Runnable mBannerRunnable;

    public static AdvertisingPresenterImpl newInstance(Bundle args)
    {
        AdvertisingPresenterImpl instance = new AdvertisingPresenterImpl();

        // Retained so the same instance is kept across configuration changes of the host activity.
        instance.setRetainInstance(true);
        // Arguments are copied into a fresh Bundle and must supply modulePresenterTag and
        // modulePrimaryViewTag.
        Bundle frgArgs = new Bundle();
        frgArgs.putAll(args);

        instance.setArguments(frgArgs);

        return instance;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host activity must implement AdvertisingRouter, or this cast throws
        // ClassCastException.
        mRouter = (AdvertisingRouter)context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before loadContent, which uses the interactor; the host must be a
        // MainActivity exposing its component.
        DaggerAdvertisingComponent.builder().mainActivityComponent(((MainActivity) getActivity()).getComponent()).build().inject(this);

        loadContent();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        stopBannerHandler();

        mRouter = AdvertisingRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent()
    {
        updateContent();
    }

    @Override
    public void updateContent()
    {
        mCurrentBannerIndex = 0;

        stopBannerHandler();

        // The lambda runs on the main thread when the fetch finishes; a failed fetch is only
        // logged under the presenter tag, with rotation already stopped.
        mInteractor.fetchContent(result -> {
            if (!result.hasError())
            {
                updateContent(result.getContent());
            }
            else
            {
                Log.e(getArguments().getString("modulePresenterTag"),
                        "Failure on fetch content!",
                        result.getError());
            }
        });
    }

    private void updateContent(AdvertisingPresenterModel presenterModel)
    {
        // Stopped again because an earlier fetch can finish between updateContent() stopping the
        // rotation and this call, and start a rotation of its own.
        stopBannerHandler();
        mCurrentBannerIndex = 0;

        List<AdvertisingItemPresenterModel> itemPresenterModels = presenterModel.getItemPresenterModels();
        if (itemPresenterModels != null && !itemPresenterModels.isEmpty())
        {
            // A single banner is rendered once with no timer; an empty or null list hides the
            // banner through the router.
            if (presenterModel.getItemPresenterModels().size() == 1)
            {
                updateContent(itemPresenterModels.get(0));
            }
            else
            {
                // Rotate through the banners, showing the next one every tick
                mBannerHandler = new Handler();
                // Example with three items and a 5-second tick: it shows item 0 and moves the
                // index to 1, then to 2. After showing item 2 it resets the index to 0. Each time
                // it reposts itself 5000 ms later.
                mBannerRunnable = () ->
                {
                    updateContent(itemPresenterModels.get(mCurrentBannerIndex));

                    if (mCurrentBannerIndex == itemPresenterModels.size() - 1)
                    {
                        mCurrentBannerIndex = 0;
                    }
                    else
                    {
                        mCurrentBannerIndex++;
                    }

                    mBannerHandler.postDelayed(mBannerRunnable,
                            TimeUnit.SECONDS.toMillis(presenterModel.getAdvertisingTickSecs()));
                };

                // The first banner shows at once; later ones follow through postDelayed.
                mBannerHandler.post(mBannerRunnable);
            }
        }
        else
        {
            hideAdvertisingBanner();
        }
    }

    private void updateContent(AdvertisingItemPresenterModel itemPresenterModel)
    {
        AdvertisingView view = getAdvertisingView();
        // Null when the fragment has no activity, in which case nothing is rendered.
        if (view != null)
        {
            view.renderViewModel(mViewModelFactory.create(itemPresenterModel));
        }
    }

    private void stopBannerHandler()
    {
        // Both fields stay null until a rotation starts, so this does nothing before then.
        if (mBannerHandler != null && mBannerRunnable != null)
        {
            mBannerHandler.removeCallbacks(mBannerRunnable);
        }
    }

    private AdvertisingView getAdvertisingView()
    {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity == null)
        {
            return null;
        }
        return (AdvertisingView)mainActivity.getView(getArguments().getString("modulePrimaryViewTag"));
    }

    @Override
    public void showAdvertisingPage(String url)
    {
        mRouter.showAdvertisingPage(url);
    }

    @Override
    public void showAdvertisingBanner()
    {
        mRouter.showAdvertisingBanner();
    }

    @Override
    public void hideAdvertisingBanner()
    {
        mRouter.hideAdvertisingBanner();
    }
}

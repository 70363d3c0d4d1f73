/*
 * Builds the view model for a push-notification popup from the push fields and an optional
 * PopUpPresenterModel. The push description, image and campaign name are always applied. Header,
 * title, subtitle, id, type and primary CTA are filled only when a model is present. The private
 * getImageUrl helper supplies a fallback image taken from the model's first image.
 */
package com.obverel.showtime.vipercomponent.popup.pushpopupviewmodelfactory;

import android.text.TextUtils;

import com.obverel.juice.model.Image;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import java.util.List;

/**
 * Holds no state beyond the ResourceManager, which it uses to look up localized strings by key.
 */
public class PushPopUpViewModelFactoryImpl implements PopUpViewModelFactory {


    // fields
    private final ResourceManager mResourceManager;

    // construction
    public PushPopUpViewModelFactoryImpl(ResourceManager resourceManager) {
        mResourceManager = resourceManager;
    }


    // PopUpViewModelFactory implementation
    @Override
    public PopUpViewModel createViewModel(PopUpPresenterModel model,
                                          String pushTemplate,
                                          String pushDescription,
                                          String pushImageUrl,
                                          String pushCampaignName,
                                          String pushTitle,
                                          String pushSubtitle,
                                          boolean pushImageEnabled) {

        PopUpViewModel pushViewModel = new PopUpViewModel();

        // set description
        pushViewModel.setDescription(pushDescription);

        // check image
        String imageUrl = pushImageUrl;
        // An explicit push image URL takes priority. Only a null or empty one falls back to the
        // model's first image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getImageUrl(model);
        }

        // show image if we have one
        pushViewModel.setImageUrl(imageUrl);
        // The image is flagged visible only when a URL was actually found. For example, an empty
        // push URL plus a model with no images gives null, which hides the image.
        pushViewModel.setShowImage(!TextUtils.isEmpty(imageUrl));

        // set campaign name
        pushViewModel.setCampaignName(pushCampaignName);

        // With a null model, the id, type, header, title, subtitle and CTA keep whatever defaults
        // PopUpViewModel has.
        if (model != null) {

            // set app name
            pushViewModel.setAppName(pushTitle);

            // set id
            String id = TextUtils.isEmpty(model.getId()) ? "" : model.getId();
            // An empty or null model id is stored as "", so the id set here is never null.
            pushViewModel.setId(id);

            // set type
            pushViewModel.setType(model.getCardType());

            // header title
            String firstName = "";
            // A missing customer, or one whose first name is null or empty, leaves the header on
            // the generic variant.
            if (model.getCustomer() != null) {
                firstName = model.getCustomer().getFirstName();
            }

            // With a name present, the logged-in string is fetched with firstName as its format
            // argument.
            String headerTitle = TextUtils.isEmpty(firstName)
                    ? mResourceManager.getString("notificationPopUp_didYouKnow")
                    : mResourceManager.getString("notificationPopUp_didYouKnowLogged", firstName);
            pushViewModel.setHeaderTitle(headerTitle);

            // set title
            String title = !TextUtils.isEmpty(model.getTitle()) ? model.getTitle() : "";

            // set subtitle
            String subtitle = !TextUtils.isEmpty(model.getSubtitle()) ? model.getSubtitle() : "";

            // show title/subtitle
            pushViewModel.setShowTitle(!TextUtils.isEmpty(title));
            // Title and subtitle visibility is driven only by the model's values, not by the
            // pushTitle or pushSubtitle arguments.
            pushViewModel.setShowSubtitle(!TextUtils.isEmpty(subtitle));

            // The title is upper-cased with the default locale's rules.
            pushViewModel.setTitle(!TextUtils.isEmpty(title) ? title.toUpperCase() : "");
            pushViewModel.setSubtitle(!TextUtils.isEmpty(subtitle) ? subtitle : "");

            // set cta
            PopUpCtaViewModel primaryCta = new PopUpCtaViewModel();

            // primary cta
            primaryCta.setType(PopUpCtaViewModel.Type.SHOW_MORE);

            // The CTA type is always SHOW_MORE, but the label depends on the id. For example, an
            // empty id gives the "iGetIt" label even though the type stays SHOW_MORE.
            String primaryCtaTitle = TextUtils.isEmpty(model.getId())
                        ? mResourceManager.getString("notificationPopUp_iGetIt")
                        : mResourceManager.getString("notificationPopUp_showMore");

            primaryCta.setTitle(primaryCtaTitle);
            pushViewModel.setPrimaryCtaViewModel(primaryCta);
        }

        return pushViewModel;
    }


    // helpers
    private String getImageUrl(PopUpPresenterModel popUpPresenterModel) {
        // Returns null when the model is null, when its image list is null or empty, or when the
        // first entry is null. Only index 0 is ever examined.
        if (popUpPresenterModel == null) {
            return null;
        }

        List<Image> images = popUpPresenterModel.getImages();
        if ((images == null) || (images.size() <= 0)) {
            return null;
        }

        Image image = images.get(0);
        return image != null ? image.getRealImageUrl() : null;
    }
}

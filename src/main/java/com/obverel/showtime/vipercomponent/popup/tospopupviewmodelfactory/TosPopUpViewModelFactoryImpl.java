/*
 * Builds the view model for the terms-of-service popup. It combines push fields with an optional
 * PopUpPresenterModel, whose HTML description is rendered into the given web-view template. When a
 * model exists, it always gets a fixed header, a CONTINUE primary CTA, a LOGOUT secondary CTA and
 * a push checkbox flag. Image lookup falls back to the model's first image through getImageUrl,
 * just as the push factory does.
 */
package com.obverel.showtime.vipercomponent.popup.tospopupviewmodelfactory;

import android.text.TextUtils;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import java.util.List;

public class TosPopUpViewModelFactoryImpl implements PopUpViewModelFactory {


    // fields
    private final ResourceManager mResourceManager;

    // constructor
    public TosPopUpViewModelFactoryImpl(ResourceManager resourceManager) {
        mResourceManager = resourceManager;
    }


    // PopUpViewModelFactory implementation
    @Override
    public PopUpViewModel createViewModel(PopUpPresenterModel model,
                                          String webViewTemplate,
                                          String pushDescription,
                                          String pushImageUrl,
                                          String pushCampaignName,
                                          String pushAppName,
                                          String pushSubtitle,
                                          boolean pushAddonCampaignActive) {

        PopUpViewModel viewModel = new PopUpViewModel();

        // description
        viewModel.setDescription(pushDescription);

        // image
        String imageUrl = pushImageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getImageUrl(model);
        }
        viewModel.setImageUrl(imageUrl);
        // The image is marked as shown even when both the push URL and the model fallback yield
        // null.
        viewModel.setShowImage(true);

        // campaign name
        viewModel.setCampaignName(pushCampaignName);

        // A null model leaves only the description, image and campaign name set.
        if (model != null) {
            // id
            String id = TextUtils.isEmpty(model.getId()) ? "" : model.getId();
            viewModel.setId(id);

            // type
            viewModel.setType(model.getCardType());

            // header title
            String headerTitle = mResourceManager.getString("privacyPolicy_update");
            // The header does not depend on the customer; it is always the same resource string.
            viewModel.setHeaderTitle(headerTitle);

            // set title
            String title = !TextUtils.isEmpty(model.getTitle()) ? model.getTitle() : "";

            // set subtitle
            String subtitle = !TextUtils.isEmpty(model.getSubtitle()) ? model.getSubtitle() : "";

            // show title/subtitle
            viewModel.setShowTitle(!TextUtils.isEmpty(title));
            viewModel.setShowSubtitle(!TextUtils.isEmpty(subtitle));

            // web template
            String htmlDescription = model.getHtmlDescription();
            // A non-empty HTML description is inserted into webViewTemplate by
            // WebViewTemplates.renderTemplate. An empty one clears the description instead of
            // keeping the push text.
            if (!TextUtils.isEmpty(htmlDescription)) {
                // render template
                String htmlRenderedDescription = WebViewTemplates.renderTemplate(webViewTemplate, htmlDescription);
                viewModel.setDescription(htmlRenderedDescription);
            } else {
                // no html description: clear the description
                viewModel.setDescription("");
            }

            // Unlike the push popup, the title keeps its original case.
            viewModel.setTitle(!TextUtils.isEmpty(title) ? title : "");
            viewModel.setSubtitle(!TextUtils.isEmpty(subtitle) ? subtitle : "");

            // primary/secondary cta
            PopUpCtaViewModel primaryCta = new PopUpCtaViewModel();
            // The two CTAs are built separately because this popup offers both continuing and
            // logging out.
            PopUpCtaViewModel secondaryCta = new PopUpCtaViewModel();

            // primary cta
            primaryCta.setType(PopUpCtaViewModel.Type.CONTINUE);
            primaryCta.setTitle(mResourceManager.getString("common_continue"));

            // secondary cta
            secondaryCta.setType(PopUpCtaViewModel.Type.LOGOUT);
            secondaryCta.setTitle(mResourceManager.getString("logout_button"));

            viewModel.setPrimaryCtaViewModel(primaryCta);
            // Both CTAs are attached only on the model path. The checkbox visibility that follows
            // comes from the model's add-on flag, not from the boolean argument.
            viewModel.setSecondaryCtaViewModel(secondaryCta);

            // is addon push enabled?
            viewModel.setShowPushCheckbox(model.isAddOnCampaignEnabled());
        }

        return viewModel;
    }


    // helpers
    private String getImageUrl(PopUpPresenterModel popUpPresenterModel) {
        // Returns null for a null model, a null or empty image list, or a null first image. Only
        // the first image is read.
        if (popUpPresenterModel ==  null) {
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

/*
 * Picks the concrete card adapter for a theme template: createBaseAdapter maps each template to
 * one adapter class, and createCardAdapter wraps that choice so callers always get a CardAdapter,
 * building a DefaultCardAdapter when the chosen one is not.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;

import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

public class CardAdapterFactory {

    public static BaseCardAdapter createBaseAdapter(final Activity aActivity,
                                                    final ThemeManager.Template aTemplateType,
                                                    final CardStyle aStyle,
                                                    final List<CardViewModel> aViewModels) {

        // The four-argument form always asks for the with-image variant, which only matters for
        // the DEFAULT template.
        return createBaseAdapter(aActivity, aTemplateType, aStyle, aViewModels, false);
    }

    public static BaseCardAdapter createBaseAdapter(final Activity aActivity,
                                                    final ThemeManager.Template aTemplateType,
                                                    final CardStyle aStyle,
                                                    final List<CardViewModel> aViewModels,
                                                    final boolean aWithoutImage) {

        // Switching on a null template throws NullPointerException.
        switch (aTemplateType) {

            case DICAPRIO:
                return new DiCaprioCardAdapter(aActivity, aStyle, aViewModels);

            case LAWRENCE:
                return new LawrenceCardAdapter(aActivity, aStyle, aViewModels);

            case NICHOLSON:
                return new NicholsonCardAdapter(aActivity, aStyle, aViewModels);

            case PACINO:
                return new PacinoCardAdapter(aActivity, aStyle, aViewModels);

            case ROBERTS:
                return new RobertsCardAdapter(aActivity, aStyle, aViewModels);

            case STREEP:
                return new StreepCardAdapter(aActivity, aStyle, aViewModels);

            case SWINTON:
                return new SwintonCardAdapter(aActivity, aStyle, aViewModels);

            case TUTTODANZA:
                return new NotRoundedCardAdapter(aActivity, aStyle, aViewModels);

            case WHITAKER:
                return new WhitakerCardAdapter(aActivity, aStyle, aViewModels);

            case DEFAULT:

                // Only DEFAULT honours aWithoutImage; the no-image adapter is built without the
                // style, since its constructor takes none.
                if (aWithoutImage) {

                    return new DefaultCardWithoutImageAdapter(aActivity, aViewModels);

                } else {

                    return new DefaultCardAdapter(aActivity, aStyle, aViewModels);
                }

            // Templates without their own case fall back to the default adapter with images.
            default:
                return new DefaultCardAdapter(aActivity, aStyle, aViewModels);
        }
    }

    public static CardAdapter createCardAdapter(final Activity aActivity,
                                                final ThemeManager.Template aTemplateType,
                                                final CardStyle aStyle,
                                                final List<CardViewModel> aViewModels) {

        // Goes through the four-argument form, so DEFAULT always yields DefaultCardAdapter here,
        // never the no-image variant.
        final BaseCardAdapter baseCardAdapter = createBaseAdapter(aActivity,
                aTemplateType,
                aStyle,
                aViewModels);

        // An adapter that does not extend CardAdapter is discarded and a DefaultCardAdapter is
        // built from the same arguments, so the wish-list and accessory-button hooks are always
        // there.
        if (baseCardAdapter instanceof CardAdapter) {
            return (CardAdapter) baseCardAdapter;
        } else {
            return new DefaultCardAdapter(aActivity, aStyle, aViewModels);
        }
    }
}

/*
 * Shows the ticket detail pop-up as a fragment. It inflates the layout and finds its views, then
 * injects its managers and applies theme colors once the activity exists. renderViewModel puts one
 * pager page per ticket into the view. Taps on the close button and on a ticket's location icon go
 * to the TicketDetailPresenter that MainActivity holds under the presenter's tag, looked up at the
 * moment of the tap.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.widget.CustomViewPager;
import com.obverel.showtime.common.widget.PageIndicator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailPresenter;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailView;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;

import javax.inject.Inject;

public class TicketDetailViewImpl extends Fragment implements TicketDetailView {

    @Inject
    ThemeManager mThemeManager;

    @Inject
    ResourceManager mResourceManager;

    private LinearLayout mContainer;
    private LinearLayout mIndicatorsContainer;
    private CustomViewPager mViewPager;
    private ImageView mCloseButton;

    /**
     * Copies every entry of the given bundle into a fresh Bundle used as the arguments, so later
     * puts or removes on the caller's bundle do not reach the fragment.
     */
    public static TicketDetailViewImpl newInstance(Bundle bundle) {
        TicketDetailViewImpl ticketDetail = new TicketDetailViewImpl();
        Bundle b = new Bundle();
        b.putAll(bundle);
        ticketDetail.setArguments(b);
        return ticketDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ticket_detail, container, false);

        mContainer = view.findViewById(R.id.container);
        mCloseButton = view.findViewById(R.id.close_button);
        mViewPager = view.findViewById(R.id.viewPager);
        mIndicatorsContainer = view.findViewById(R.id.view_pager_indicators);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mContainer.setBackgroundColor(mThemeManager.getColor("ticketDetail_backgroundColor"));

        mThemeManager.applyTheme(mCloseButton, "ticketDetail_closeButtonImage",
                "ticketDetail_closeButtonImageColor");
    }

    /**
     * Must run after onCreateView, since it uses the pager, indicator container and close button
     * found there.
     */
    @Override
    public void renderViewModel(TicketDetailViewModel viewModel) {
        TicketDetailAdapter adapter = new TicketDetailAdapter(getContext(), viewModel);
        adapter.setOnClickListener((latitude, longitude) -> {
            TicketDetailPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.showDirections(latitude, longitude);
            }
        });
        mViewPager.setAdapter(adapter);

        // With zero or one ticket, paging is switched off, no indicators are built, and the pager
        // and indicator row keep their layout visibility. With two or more tickets, a
        // PageIndicator for that count is shown and both views are made visible.
        if (viewModel.getTicketViewModels().size() <= 1) {
            mViewPager.setPagingEnabled(false);
        } else {
            PageIndicator pageIndicator = new PageIndicator(getActivity(), mIndicatorsContainer,
                    mViewPager, R.drawable.ticket_detail_indicator);
            pageIndicator.setPageCount(viewModel.getTicketViewModels().size());
            pageIndicator.show();
            mViewPager.setVisibility(View.VISIBLE);
            mIndicatorsContainer.setVisibility(View.VISIBLE);
        }

        // Null-checked because the presenter registered under this tag may be absent when the
        // button is tapped; the directions callback above has the same check.
        mCloseButton.setOnClickListener(view -> {
            TicketDetailPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
            }
        });
    }

    private TicketDetailPresenter getPresenter() {
        // Requires the host to be MainActivity; the lookup may return null, which both callers
        // check.
        return (TicketDetailPresenter) ((MainActivity) getActivity()).getPresenter(TicketDetailPresenter.TAG);
    }
}

package com.obverel.showtime.vipercomponent.user;

import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.vipercomponent.user.userpresenter.model.UserPresenterModel;
import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

public interface UserViewModelFactory {

    /**
     * Method to create an instance of {@link UserViewModel}.
     *
     * @param userPresenterModel
     * @param errorType Error type in case some content cannot be loaded.
     * @param errorMessage Error message in case some content cannot be loaded.
     * @param fetchChatRoomsEnabled Flag used to instruct the caller whether the chat rooms should be fetched.
     * @return An instantiated view model.
     */
    UserViewModel create(final UserPresenterModel userPresenterModel, final DataValidator.Error errorType,
        final String errorMessage, final boolean fetchChatRoomsEnabled);
    /**
     * This overload builds the model for a specific chat room with its unread count. The other
     * overload reports a load error instead.
     */
    UserViewModel create(final UserPresenterModel userPresenterModel, final String chatRoom, final int chatUnreadCount,
                         final boolean showLogoutButton);
}

package com.obverel.showtime.vipercomponent.timedaction;

import com.obverel.juice.model.Item;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.model.TimedActionViewModel;

/**
 * View model factory to create the {@link TimedActionViewModel} from item details response
 */
public interface TimedActionViewModelFactory {

    /**
     * Called with a null item for non-review types, so implementations must accept null.
     */
    TimedActionViewModel create(Item item);
}

package com.obverel.showtime.common.util;

import android.text.TextUtils;

import com.obverel.juice.model.Item;
import com.obverel.juice.store.HistoryId;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Helpers for content items and for the model ids that name them across the modules. A model id
 * has the form "type-pk", e.g. "Item-42" or "Rerun-7", as the history keys have.
 */
public class Items {

    /**
     * Digits only: no sign, blank or decimal point.
     */
    private static final Pattern DURATION_PATTERN = Pattern.compile("\\d+");

    public static String createModelId(Class<?> modelClass, int id) {
        // The simple class name is used, so the type part carries no package, e.g. "Item-42".
        return new HistoryId(id, modelClass.getSimpleName()).toString();
    }

    /**
     * @return the pk of the model id, or null when it cannot be parsed
     */
    public static Integer getId(String modelId) {
        HistoryId historyId = parse(modelId);
        return historyId == null ? null : historyId.getPk();
    }

    /**
     * @return the simple class name of the model id, e.g. "Item", or null when it cannot be parsed
     */
    public static String getModelClass(String modelId) {
        HistoryId historyId = parse(modelId);
        return historyId == null ? null : historyId.getType();
    }

    /**
     * The model id of the card that shows the item, or null without an item.
     */
    public static String findModelId(Item item) {
        return item == null ? null : createModelId(Item.class, item.getPk());
    }

    /**
     * The ancestor of the item that sits right under the root of its tree, e.g. the main menu tab
     * that holds the card. An item without a parent is its own ancestor.
     */
    public static Item getAncestorItem(Item item) {
        if (item == null) {
            return null;
        }
        Item current = item;
        // Walks up until the parent has no parent of its own. For root, tab, group, card it stops
        // at tab.
        Item parent = getParent(current);
        while (parent != null) {
            Item grandParent = getParent(parent);
            if (grandParent == null) {
                break;
            }
            current = parent;
            parent = grandParent;
        }
        return current;
    }

    /**
     * The type of the item's ancestor (see getAncestorItem), which decides how its card opens,
     * e.g. 1017 for a panel calendar or 1026 for a tour. 0 without an item.
     */
    public static int getAncestorType(Item item) {
        Item ancestor = getAncestorItem(item);
        // A null type also gives 0.
        if (ancestor == null || ancestor.getType() == null) {
            return 0;
        }
        return ancestor.getType();
    }

    /**
     * The title of the group that holds the item, i.e. of its parent item; null without one.
     */
    public static String getGroupTitle(Item item) {
        Item parent = item == null ? null : getParent(item);
        return parent == null ? null : parent.getTranslatedTitle();
    }

    /**
     * The duration in minutes written in an item's extra2, e.g. "90" gives 90. Anything that is
     * not a plain number gives 0.
     */
    public static int getDuration(String extra2) {
        if (TextUtils.isEmpty(extra2) || !DURATION_PATTERN.matcher(extra2).matches()) {
            return 0;
        }
        return Integer.valueOf(extra2);
    }

    public static int getDurationInSeconds(Item item) {
        // "90" in extra2 gives 5400 seconds.
        return item == null ? 0 : getDuration(item.getExtra2()) * 60;
    }

    /**
     * True when the tags hold one of the tags to test, ignoring case and surrounding blanks.
     */
    public static boolean hasTags(Set<String> tags, String... tagsToTest) {
        // Null tags never match.
        if (tags == null) {
            return false;
        }
        for (String tag : tags) {
            for (String tagToTest : tagsToTest) {
                // Null or blank test tags never match. Both sides are trimmed and compared without
                // case.
                if (!TextUtils.isEmpty(tagToTest) && tagToTest.trim().equalsIgnoreCase(tag.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static HistoryId parse(String modelId) {
        // An empty id gives null without calling HistoryId.parse.
        return TextUtils.isEmpty(modelId) ? null : HistoryId.parse(modelId);
    }

    /**
     * The parent of a loaded item holds only its pk, so it is refreshed from the database.
     */
    private static Item getParent(Item item) {
        Item parent = item.getParentItem();
        // A null type is taken as the sign of a parent that holds only its pk. The refresh fills
        // it in place.
        if (parent != null && parent.getType() == null) {
            parent.refresh();
        }
        return parent;
    }
}

package com.obverel.showtime.service.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.service.resource.ResourceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts a view model configuration key into her corresponding value, using the configuration read from assets.
 */
public class ViewModelConfigurationManagerImpl implements ViewModelConfigurationManager {

    //region Class attributes ---------------------------------------------------------------------

    private static final String TAG = ViewModelConfigurationManagerImpl.class.getSimpleName();

    private static final String VIEW_MODEL_CONFIGURATION_FILE_NAME = "vmconfig.json";
    private static final String JSON_POINTER_PATH_SEPARATOR = "/";
    private static final String ALGORITHM_DATE_PREFIX = "algorithm-dateFormat";
    private static final String ALGORITHM_START_DATE_PREFIX = "algorithm-startDateFormat";
    private static final String SHOWIFPRESENT_PREFIX = "showIfPresent";
    private static final String NUMBER_PREFIX = "number";
    private static final String TRANSLATION_PREFIX = "translation";
    private static final String STRING_PREFIX = "string";
    private static final String KEY_DOT_SEPARATOR = Pattern.quote(".");
    private static final String VARIABLES = String.format("%s|%s|%s|%s|%s|%s", STRING_PREFIX, ALGORITHM_DATE_PREFIX, ALGORITHM_START_DATE_PREFIX, NUMBER_PREFIX, TRANSLATION_PREFIX, SHOWIFPRESENT_PREFIX);
    /**
     * Matches placeholders like $number(price, %.2f): group 1 is the optional type, group 2 the
     * data key or one nested placeholder, up to a comma or closing parenthesis, group 4 everything
     * after the comma. Matching ignores case, but the
     * branches compare types with equals, so a type in other case falls to the unknown branch.
     */
    private static final Pattern VALUE_REGEX = Pattern.compile(String.format("\\$(%s)?\\(((?:\\$(?:%s)?\\([^,()]*\\)|[^,()])*)(,(.+))?\\)", VARIABLES, VARIABLES), Pattern.CASE_INSENSITIVE);
    private static final String STRING_RESOURCE_NAME_SEPARATOR = "_";
    private static final long ONE_DAY = TimeUnit.HOURS.toMillis(24);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long TWO_HOURS = TimeUnit.HOURS.toMillis(2);

    //endregion -----------------------------------------------------------------------------------

    //region Interface methods implementation -----------------------------------------------------

    @Override
    public String getViewModelValue(String key, Bundle dataMap) {

        String value = getValue(key);

        return getViewModelValueByValue(value, dataMap);
    }

    //endregion -----------------------------------------------------------------------------------

    //region Class attributes ---------------------------------------------------------------------

    private final ResourceManager mResourceManager;
    private JsonNode mRootNode;

    private Map<String, String> mKeyValueCache;

    //endregion -----------------------------------------------------------------------------------

    //region Constructor and Factory methods ------------------------------------------------------

    public ViewModelConfigurationManagerImpl(final ResourceManager resourceManager) {
        mResourceManager = resourceManager;
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            // If reading fails the root node and cache stay null; getValue checks the root first,
            // so the null cache is never reached.
            mRootNode = objectMapper.readValue(resourceManager.getAssetContent(VIEW_MODEL_CONFIGURATION_FILE_NAME), JsonNode.class);
            mKeyValueCache = new HashMap<>();
        } catch (IOException exception) {
            Log.e(TAG, "Error occurred while instantiating root node", exception);
        }
    }

    //endregion -----------------------------------------------------------------------------------

    //region Class methods ------------------------------------------------------------------------

    private String getViewModelValueByValue(String value, Bundle dataMap) {

        if (value != null && !value.isEmpty()) {

            // All matches are collected first because the value string is rewritten while looping,
            // which would invalidate a live matcher.
            Matcher matcher = VALUE_REGEX.matcher(value);
            List<MatchResult> matchResultList = new ArrayList<>();
            while (matcher.find()) {
                matchResultList.add(matcher.toMatchResult());
            }

            for (MatchResult matchResult : matchResultList) {

                String selectorType = matchResult.group(1);
                String extractionSelector = matchResult.group(2);
                String formatSelector = matchResult.group(4);
                String dictionaryValue;
                // A showIfPresent placeholder returns at once: the first operand's resolved text
                // if both operands resolve to non-empty text, else an empty string, discarding the
                // rest of the template.
                if(SHOWIFPRESENT_PREFIX.equals(selectorType)) {
                    String value1 = getViewModelValueByValue(extractionSelector, dataMap);
                    String value2 = null;
                    if(!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(formatSelector)) {
                        value2 = getViewModelValueByValue(formatSelector.trim(), dataMap);

                        if(!TextUtils.isEmpty(value2)) {
                            return value1;
                        }

                        return "";
                    }
                    else {
                        return "";
                    }
                } else {
                    // A placeholder with no type, such as $(title), reads a plain string from the
                    // bundle.
                    if (selectorType == null || STRING_PREFIX.equals(selectorType)) {
                        dictionaryValue = dataMap.getString(extractionSelector);
                    } else if (ALGORITHM_DATE_PREFIX.equals(selectorType)) {
                        Date dateData = (Date) dataMap.getSerializable(extractionSelector);
                        dictionaryValue = null;
                        if (dateData != null) {
                            if (formatSelector != null) {
                                SimpleDateFormat sdf = Dates.createSimpleDateFormat(formatSelector);
                                dictionaryValue = sdf.format(dateData);
                            } else {
                                dictionaryValue = dateData.toString();
                            }
                        }
                    } else if (NUMBER_PREFIX.equals(selectorType)) {
                        // With a format the value is read as a float, without one as an int; the
                        // bundle must hold the matching type or the getter yields its default.
                        if (dataMap.containsKey(extractionSelector)) {
                            if (formatSelector != null) {
                                dictionaryValue = String.format(formatSelector, dataMap.getFloat(extractionSelector));
                            } else {
                                dictionaryValue = String.valueOf(dataMap.getInt(extractionSelector));
                            }
                        } else {
                            dictionaryValue = null;
                        }
                    } else if (TRANSLATION_PREFIX.equals(selectorType)) {
                        // Dots in the key become underscores, so $translation(map.ongoing) looks
                        // up the string resource named map_ongoing.
                        dictionaryValue = mResourceManager.getString(extractionSelector.replaceAll(KEY_DOT_SEPARATOR, STRING_RESOURCE_NAME_SEPARATOR));
                    } else if (ALGORITHM_START_DATE_PREFIX.equals(selectorType)) {
                        // The part after the comma is required here and names the bundle int
                        // holding the duration in minutes.
                        dictionaryValue = startDateFormatAlgorithm((Date) dataMap.getSerializable(extractionSelector), dataMap.getInt(formatSelector.trim()));
                    } else {
                        Log.w(TAG, "Unknown configuration type: " + selectorType);
                        dictionaryValue = null;
                    }
                    // Any placeholder that resolves to null or empty blanks the whole value, so a
                    // card line is either fully filled or empty.
                    if (dictionaryValue != null && !dictionaryValue.isEmpty()) {
                        value = value.replace(matchResult.group(), dictionaryValue);
                    } else {
                        value = "";
                        break;
                    }
                }
            }
            return value;
        }
        // Null means the key was empty or had no configured value to resolve.
        return null;
    }

    /**
     * Get value by a specific key.
     *
     * @param key is the access key for view model binding value
     * @return the value
     */
    private String getValue(final String key) {

        // Validate key
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // If root node is not initialized
        if (mRootNode == null) {
            Log.w(TAG, "JSON root node is not initialized");
            return null;
        }

        String value;

        // Check if key is in cache
        if (!mKeyValueCache.containsKey(key)) {
            // Cache it if not found
            value = mRootNode.at(createJsonPointer(key)).asText();
            mKeyValueCache.put(key, value);
        }

        // Get value from cache
        value = mKeyValueCache.get(key);

        return value;
    }

    /**
     * Create JSON pointer from key.
     * <strong>NOTE</strong>: also converts key dot separators with JSON pointers separators.
     *
     * @param key is the key used to access JSON value
     * @return a JSON pointer instance
     */
    private JsonPointer createJsonPointer(final String key) {

        String pointerPath = JSON_POINTER_PATH_SEPARATOR + key.replaceAll(KEY_DOT_SEPARATOR, JSON_POINTER_PATH_SEPARATOR);

        return JsonPointer.compile(pointerPath);
    }

    /**
     * Format the start date relative to the current moment, or as ongoing if the event is in progress.
     *
     * @param startDate is the start date
     * @param duration is the event duration in minutes
     *
     * @return the formatted start date
     */
    private String startDateFormatAlgorithm(final Date startDate, final int duration) {

        if (startDate == null) {
            return null;
        }

        String dateFormat;
        Calendar currentCalendar = Calendar.getInstance();
        // This is the format with only day and month which will be displayed if the event is one day or more away.
        SimpleDateFormat simpleDateFormatDayMonth = Dates.createSimpleDateFormat("EEE d MMM");
        // This is the format only for the hour which will be displayed together with day and month.
        SimpleDateFormat simpleDateFormatHour = Dates.createSimpleDateFormat("HH:mm");
        // The difference between the current date and event date converted in mils.
        long timeUntilStartsDifference = startDate.getTime() - currentCalendar.getTimeInMillis();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(startDate);
        endCalendar.add(Calendar.MINUTE, duration);
        // boolean variable to check if event is started and not finished, so will be ongoing.
        boolean ongoing = (currentCalendar.after(startCalendar) || currentCalendar.getTime() == startCalendar.getTime()) && currentCalendar.before(endCalendar);

        // If current moment it's between the start and end time of the events will be ongoing, if not we are not in the ongoing interval.
        if (ongoing) {
            dateFormat = mResourceManager.getString(R.string.map_ongoing);
        } else if (timeUntilStartsDifference < ONE_HOUR) {
            // If the events will start in less then one hour we will display "Starting in X minutes".
            dateFormat = mResourceManager.getString(R.string.map_startInMinutes, TimeUnit.MILLISECONDS.toMinutes(timeUntilStartsDifference));
        } else if (timeUntilStartsDifference < TWO_HOURS) {
            // If the events will start between one and two hours we will display "Starting in one hour and X minutes".
            dateFormat = mResourceManager.getString(R.string.map_startInOneHourAndMinutes, TimeUnit.MILLISECONDS.toMinutes(timeUntilStartsDifference - ONE_HOUR));
        } else if (timeUntilStartsDifference < ONE_DAY) {
            // If the events will start in more then two hours and less than 24 we will display "Starting in X hours".
            dateFormat = mResourceManager.getString(R.string.map_startInHours, TimeUnit.MILLISECONDS.toHours(timeUntilStartsDifference));
        } else {
            // If the events will start in days we will display "Starting in X day at X time".
            String dayAndMonth = simpleDateFormatDayMonth.format(startDate);
            String hour = simpleDateFormatHour.format(startDate);
            dateFormat = mResourceManager.getString(R.string.map_startInDateTime, dayAndMonth, hour);
        }
        return dateFormat;
    }

    //endregion -----------------------------------------------------------------------------------

}

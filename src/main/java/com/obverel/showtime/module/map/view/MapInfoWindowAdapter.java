/*
 * Builds the content of a marker's info window from the marker's title and snippet, keeping the
 * map's default window frame.
 */
package com.obverel.showtime.module.map.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obverel.showtime.R;

public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater mInflater;

    MapInfoWindowAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated anew, with no parent, each time the map asks for contents, so no view is shared
        // between windows.
        View contentView = mInflater.inflate(R.layout.info_window_content_default, null);
        TextView title = contentView.findViewById(R.id.title);
        TextView snippet = contentView.findViewById(R.id.snippet);
        title.setText(marker.getTitle());
        snippet.setText(marker.getSnippet());
        return contentView;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map use its default frame and call getInfoContents.
        return null;
    }
}

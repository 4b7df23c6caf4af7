/*
 * Caches a YouTube row's title and image views at creation so each bind reuses them; it reads the
 * same view ids as PlaylistViewHolder.
 */
package com.brivara.ui.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.br.aaj.R;

public class YoutubeViewHolder extends BaseViewHolder {

    public ImageView imageView;

    public TextView titleView;

    public YoutubeViewHolder(View view)
    {

        super(view);

        titleView = (TextView) view.findViewById(R.id.titleText);

        imageView = (ImageView) view. findViewById(R.id.playlistImage);

    }

}

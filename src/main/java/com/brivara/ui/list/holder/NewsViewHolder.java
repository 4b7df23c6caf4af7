/*
 * Looks up a news row's title text and image views once, when the holder is made, so binding can
 * set them without searching the view again.
 */
package com.brivara.ui.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.br.aaj.R;

public class NewsViewHolder extends BaseViewHolder {

    public ImageView imageView;

    public TextView titleView;

    public NewsViewHolder(View view)
    {
        super(view);

        titleView = (TextView) view.findViewById(R.id.titleText);
        imageView = (ImageView) view.findViewById(R.id.newsImage);

    }

}

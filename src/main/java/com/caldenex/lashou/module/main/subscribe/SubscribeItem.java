/*
 * Shows one channel as a labelled view: each constructor inflates the channel item layout into
 * this layout and keeps its text view, and setItemData then copies a channel's name and selection
 * state onto that text view.
 */
package com.caldenex.lashou.module.main.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.model.ChannelItem;

public class SubscribeItem extends RelativeLayout {

    TextView item;

    public SubscribeItem(Context context) {
        super(context);
        init(context);
    }

    public SubscribeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubscribeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.channel_item, this, true);
        item = findViewById(R.id.text_item);
    }

    public void setItemData(ChannelItem itemData) {
        item.setText(itemData.getName());
        // Selection states 0 and 1 both leave the label enabled and 2 disables it; any other value
        // keeps whatever enabled state the view already had.
        switch (itemData.getSelected()) {
            case 0:
                item.setEnabled(true);
                break;
            case 1:
                item.setEnabled(true);
                break;
            case 2:
                item.setEnabled(false);
                break;
        }
    }
}

/*
 * Binds CertBase rows, each showing a title and a banner image sized from the screen width. On
 * every bind the image container is emptied, and a new NetImageView is created, loaded from the
 * item's ids value and added, so reused rows never carry an old image. Taps on the row's divider
 * view open the application list for that item.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.ui.NetImageView;

import java.util.List;

public final class CertAdapter extends DataListAdapter {
	private List itemList;
	/**
	 * Holds only the image created by the latest getView call, because each bind replaces it.
	 */
	NetImageView image;
	private int imageWidth;

	public CertAdapter(Context context, List items, PullToRefreshListView listView) {
		super(context, items, listView);
		this.itemList = items;
		// screen width minus a 40dp margin
		this.imageWidth = ScreenMetrics.screenWidth;
		// For example, width 1080 and density 3 give 1080 - 40 * 3 = 960 pixels; ScreenMetrics
		// must be filled in before this adapter is built.
		this.imageWidth = (int) (this.imageWidth - 40F * ScreenMetrics.density);
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		CertViewHolder holder;
		if (view == null) {
			holder = new CertViewHolder(this);
			view = inflater.inflate(R.layout.ihma_cert_item, null);
			holder.container = ((LinearLayout) view.findViewById(R.id.cert_item_yahoo));
			holder.title = ((TextView) view.findViewById(R.id.txt_ihma));
			holder.divider = view.findViewById(R.id.divider_view);
			view.setTag(holder);
		} else {
			holder = (CertViewHolder) view.getTag();
		}
		if (itemList != null) {
			CertBase obj = (CertBase) items.get(i);
			if (obj != null) {
				holder.title.setText(obj.getTitle());

				holder.container.removeAllViews();
				image = new NetImageView(context);
				image.setImageUrl(obj.getIds());
				// The height keeps a 9:5 ratio with integer division, so a 960-pixel width gives
				// 4800 / 9 = 533 pixels.
				android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(imageWidth, (imageWidth * 5) / 9);
				image.setLayoutParams(layoutparams);
				holder.container.addView(image);

				holder.divider.setOnClickListener(new ApplyListClickListener(this, obj));
			}
		}
		return view;
	}
}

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
	NetImageView image;
	private int imageWidth;

	public CertAdapter(Context context, List items, PullToRefreshListView listView) {
		super(context, items, listView);
		this.itemList = items;
		// screen width minus a 40dp margin
		this.imageWidth = ScreenMetrics.screenWidth;
		this.imageWidth = (int) (this.imageWidth - 40F * ScreenMetrics.density);
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		CertViewHolder cetView;
		if (view == null) {
			cetView = new CertViewHolder(this);
			view = inflater.inflate(R.layout.ihma_cert_item, null);
			cetView.container = ((LinearLayout) view.findViewById(R.id.cert_item_yahoo));
			cetView.title = ((TextView) view.findViewById(R.id.txt_ihma));
			cetView.divider = view.findViewById(R.id.divider_view);
			view.setTag(cetView);
		} else {
			cetView = (CertViewHolder) view.getTag();
		}
		if (itemList != null) {
			CertBase obj = (CertBase) items.get(i);
			if (obj != null) {
				cetView.title.setText(obj.getTitle());

				cetView.container.removeAllViews();
				image = new NetImageView(context);
				image.setImageUrl(obj.getIds());
				android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(imageWidth, (imageWidth * 5) / 9);
				image.setLayoutParams(layoutparams);
				cetView.container.addView(image);

				cetView.divider.setOnClickListener(new ApplyListClickListener(this, obj));
			}
		}
		return view;
	}
}

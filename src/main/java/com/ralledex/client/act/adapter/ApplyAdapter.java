package com.ralledex.client.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CertItem;
import com.ralledex.client.act.ui.NetImageView;

import java.util.List;

public final class ApplyAdapter extends DataListAdapter {
	private List itemList;
	public ApplyAdapter(Context context, List items, PullToRefreshListView listView) {
		super(context, items, listView);
		this.itemList = items;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		ApplyViewHolder applyview;
		if (view == null) {
			applyview = new ApplyViewHolder(this);
			view = inflater.inflate(R.layout.ihma_apply_item, null);
			applyview.image = (NetImageView) view.findViewById(R.id.iv_ihma_thumb);
			applyview.title = (TextView) view.findViewById(R.id.iv_ihma_title);
			applyview.subtitle = (TextView) view.findViewById(R.id.iv_ihma_title2);
			applyview.icon = (ImageView) view.findViewById(R.id.icon);
			applyview.container = view.findViewById(R.id.container);
			view.setTag(applyview);
		} else {
			applyview = (ApplyViewHolder) view.getTag();
		}
		if (itemList != null) {
			CertItem item = (CertItem) items.get(i);
			if (item != null) {
				applyview.title.setText(item.getName());
				applyview.subtitle.setText(item.getCertType());
				if (item.getUserCertStatus().equals("2")) {
					applyview.icon.setVisibility(View.VISIBLE);
					applyview.icon.setImageResource(R.drawable.ihma_authenticated);
				}
				if (item.getUserCertStatus().equals("1")) {
					applyview.icon.setVisibility(View.VISIBLE);
					applyview.icon.setImageResource(R.drawable.ihma_authenticated2);
				}
				if (item.getUserCertStatus().equals("0"))
					applyview.icon.setVisibility(View.INVISIBLE);
				if (item.getExpireTime().length() > 1)
					applyview.image.setImageUrl(item.getExpireTime());
				else
					applyview.image.setImageDrawable(null);
				applyview.container.setOnClickListener(new ApplyDetailClickListener(this, item));
			}
		}
		return view;
	}
}

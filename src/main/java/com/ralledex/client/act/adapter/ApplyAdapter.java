/*
 * Binds CertItem rows into a reused list row, showing name, English name, a status badge and a
 * thumbnail. An ApplyViewHolder is made once per inflated row and kept as the view's tag, so later
 * calls only rebind data. A fresh ApplyDetailClickListener is attached on each bind, so a tap
 * always carries the row's current item.
 */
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
		ApplyViewHolder holder;
		if (view == null) {
			holder = new ApplyViewHolder(this);
			view = inflater.inflate(R.layout.ihma_apply_item, null);
			holder.image = (NetImageView) view.findViewById(R.id.iv_ihma_thumb);
			holder.title = (TextView) view.findViewById(R.id.iv_ihma_title);
			holder.subtitle = (TextView) view.findViewById(R.id.iv_ihma_title2);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.container = view.findViewById(R.id.container);
			view.setTag(holder);
		} else {
			holder = (ApplyViewHolder) view.getTag();
		}
		if (itemList != null) {
			CertItem item = (CertItem) items.get(i);
			if (item != null) {
				holder.title.setText(item.getName());
				holder.subtitle.setText(item.getEnglishName());
				// Status "2" and "1" show the badge with different drawables, and "0" hides it but
				// keeps its space; any other value leaves the icon as the reused row last set it.
				if (item.getUserCertStatus().equals("2")) {
					holder.icon.setVisibility(View.VISIBLE);
					holder.icon.setImageResource(R.drawable.ihma_authenticated);
				}
				if (item.getUserCertStatus().equals("1")) {
					holder.icon.setVisibility(View.VISIBLE);
					holder.icon.setImageResource(R.drawable.ihma_authenticated2);
				}
				if (item.getUserCertStatus().equals("0"))
					holder.icon.setVisibility(View.INVISIBLE);
				// A picture string of one character or less counts as no picture, and the drawable
				// is cleared so a reused row does not keep the previous thumbnail.
				if (item.getPicture().length() > 1)
					holder.image.setImageUrl(item.getPicture());
				else
					holder.image.setImageDrawable(null);
				holder.container.setOnClickListener(new ApplyDetailClickListener(this, item));
			}
		}
		return view;
	}
}

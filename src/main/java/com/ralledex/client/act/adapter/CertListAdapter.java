/*
 * Binds CertProduct items to certificate list rows and wires each row's tap and delete controls.
 * The adapter owns one loading dialog and one confirmation dialog that every row's delete listener
 * reuses. CertDeleteClickListener fills the dialog's buttons, ConfirmDeleteClickListener starts a
 * CertDeleteTask thread, and CertDeleteHandler removes the row through removeItem when the server
 * reports status 1.
 */
package com.ralledex.client.act.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.ui.ConfirmDialog;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;
import com.ralledex.client.act.R;

import java.util.List;

public final class CertListAdapter extends DataListAdapter {
	Dialog loadingDialog;
	CertItemHolder holder = null;
	/**
	 * One confirmation dialog is shared by all rows, and its buttons are reassigned on each delete
	 * tap.
	 */
	ConfirmDialog confirmDialog;
	Context adapterContext;

	public CertListAdapter(Context context, List items,
			PullToRefreshListView listView) {
		super(context, items, listView);
		adapterContext = context;
		loadingDialog = DialogUtils.createLoadingDialog(context, "\u66f4\u65b0\u4e2d");
		confirmDialog = new ConfirmDialog(adapterContext);
		confirmDialog.setTitle("\u6d88\u606f\u63d0\u793a");
		confirmDialog.setContent("\u662f\u5426\u5220\u9664\u8be5\u6536\u85cf\u8bb0\u5f55\uff1f");
	}

	@Override
	public final int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new CertItemHolder(this);
			convertView = inflater.inflate(R.layout.cert_list_item, null);
			holder.view = convertView.findViewById(R.id.contentRL);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleView);
			holder.dateView = (TextView) convertView.findViewById(R.id.view1);
			holder.actionView = (TextView) convertView.findViewById(R.id.view2);
			holder.image = (NetImageView) convertView.findViewById(R.id.leftImageView);
			 
			convertView.setTag(holder);
		} else {
			holder = (CertItemHolder) convertView.getTag();
		}
		if (items != null) {
			CertProduct certproduct =(CertProduct) items.get(position);
			if (certproduct != null) {
				// The title is parsed as HTML, so any markup in it is rendered; the appended font
				// element is empty and adds no visible text.
				holder.titleView.setText(Html.fromHtml(certproduct.getTitle()
 + "<font color='#ff0000'></font>"));
				// The image URL is taken from getCourseId(). An empty value clears the image, so a
				// recycled row does not keep the previous row's picture.
				if (certproduct.getCourseId().length() > 0)
					holder.image.setImageUrl(certproduct.getCourseId());// 设置显示图片
				else
					holder.image.setImageDrawable(null);
				// New listeners are created on each bind, so a recycled row acts on its current
				// item and position.
				holder.actionView
						.setOnClickListener(new CertDeleteClickListener(this,
								certproduct, position)); 
				
				holder.view.setOnClickListener(new CertItemClickListener(this,
						certproduct));
			}
		}
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}

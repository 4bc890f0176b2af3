/*
 * List adapter for cart entries (OrderDetail) in a pull-to-refresh list. Each row binds title text
 * from getPrice plus a red type label, price text from getStatus, favourite state from
 * getStartTime ("1" means saved), and a selection marker from getEndTime ("1" or "0"). Row clicks
 * go to listener classes that share this adapter's loadingDialog and single deleteDialog and
 * report selection changes through callback.
 */
package com.ralledex.client.act.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.mycenter.MyCartListActivity;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.ui.ConfirmDialog;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.List;

public final class CartListAdapter extends DataListAdapter {
    /**
     * One holder field for all rows; getView overwrites it on each call, so it refers only to the
     * row being bound.
     */
    ItemViewHolder viewHolder = null;
    Context adapterContext;
    SelectionCallback callback;
    Dialog loadingDialog;
    ConfirmDialog deleteDialog;

    public CartListAdapter(Context context, List items, PullToRefreshListView listView, SelectionCallback callback) {
        super(context, items, listView);
        this.adapterContext = context;
        this.callback = callback;

        this.loadingDialog = DialogUtils.createLoadingDialog(context, "更新中");

        // One confirm dialog shared by all rows; CartDeleteClickListener rebinds its buttons on
        // each click.
        this.deleteDialog = new ConfirmDialog(this.adapterContext);

        this.deleteDialog.setTitle("消息提示");
        this.deleteDialog.setContent("是否删除该记录？");
    }

    /**
     * Copies the static MyCartListActivity.selectAll flag onto every item as "1" or "0" and
     * redraws. It then calls callback.onSelected once per item, so a list of 5 items triggers 5
     * callbacks.
     */
    public final void syncSelection() {
        if (MyCartListActivity.selectAll) {
            for (int i = 0; i < items.size(); i++) {
                ((OrderDetail) items.get(i)).setEndTime("1");
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                ((OrderDetail) items.get(i)).setEndTime("0");
            }
        }

        notifyDataSetChanged();

        for (int i = 0; i < items.size(); i++) {
            callback.onSelected((OrderDetail) items.get(i));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.cart_list_item, null);
            viewHolder.root = convertView.findViewById(R.id.root);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.title);
            viewHolder.timeView = (TextView)convertView.findViewById(R.id.time);
            viewHolder.statusView = (TextView)convertView.findViewById(R.id.status);
            viewHolder.priceView = (TextView)convertView.findViewById(R.id.hours11);
            viewHolder.countView = (TextView)convertView.findViewById(R.id.favorite);
            viewHolder.scoreView = (TextView)convertView.findViewById(R.id.score);
            viewHolder.dateView = (TextView)convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        if (items != null) {
            OrderDetail item = (OrderDetail) items.get(position);
            if (item != null) {
                // Type "3" gets the certificate label and any other type the course label, inside
                // a red font tag parsed by Html.fromHtml.
                viewHolder.titleView.setText(Html.fromHtml(item.getPrice() + "<font color=\'#ff0000\'>"+(item.getType().equals("3") ? "(专业证书)" : "(精品课)") +"</font>"));
                viewHolder.timeView.setText("￥"+item.getStatus());
                viewHolder.countView.setText(item.getStartTime()
                        .equals("1") ? " 已收藏" : " 收 藏");
                viewHolder.priceView.setText(item.getHours());
               
                // Only "0" and "1" set the marker background; any other value leaves the
                // background a recycled row already had.
                if (item.getEndTime().equals("0")) {
                    viewHolder.dateView.setBackgroundResource(R.drawable.seach_drawing);
                }

                if (item.getEndTime().equals("1")) {
                    viewHolder.dateView.setBackgroundResource(R.drawable.seach_drawing_d);
                }
                
                // Only types "1" and "3" set visibility; other types keep whatever state the
                // recycled row had.
                if(item.getType().equals("1")){                	
                	//普通课程 不显示
                	viewHolder.statusView.setVisibility(View.GONE);
                	viewHolder.priceView.setVisibility(View.VISIBLE);
                	
                }
                if(item.getType().equals("3")){                	
                	//专业证书课不显示 时间 
                	viewHolder.statusView.setVisibility(View.VISIBLE);
                	viewHolder.priceView.setVisibility(View.GONE);                	
                	
                }

                // Listeners are recreated on each bind so they capture the item and position now
                // shown in a recycled view.
                viewHolder.countView.setOnClickListener(new FavoriteClickListener(this, item, position));
                viewHolder.scoreView.setOnClickListener(new CartDeleteClickListener(this, item, position));
                viewHolder.root.setOnClickListener(new ToggleSelectionListener(this, item, position));

                viewHolder.priceView.setOnClickListener(new StudyPeriodClickListener(this, item, position));
            }
        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}

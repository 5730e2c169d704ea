/*
 * Binds a list of ItemList records to rows that show an image, a title, a source-and-time line, an
 * optional duration and a selection CheckBox. The adapter grows the list it was given in place
 * with addData, returns that same object from getList, and replaces it whole with deleteItem. Each
 * of these, like setDelete and selectChecbox, calls notifyDataSetChanged so that every visible row
 * is bound again. Each row keeps a ViewHolder1 in its tag, and ViewHolder1.update reads the
 * isVisable flag and the item's select flag, so the CheckBox follows the adapter's state.
 */
package com.caldenex.lashou.module.my.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.PhoneUtil;
import com.caldenex.lashou.model.ItemList;
import com.caldenex.lashou.module.service.util.TouchUtil;

import java.util.List;

public class MyConlectListAdapter extends BaseAdapter {
    private List<ItemList> mList;
	private boolean isVisable = false; // ListView item中CheckBox是否显示
	Activity activity;
    public MyConlectListAdapter(Activity context,List<ItemList> list) {
    	mList=list;
    	activity =context;
    }
    
    /**
     * Appends to the same list object passed to the constructor, so the caller's list grows too.
     */
    public void addData(List<ItemList> list){
    	mList.addAll(list);
    	notifyDataSetChanged();
    }
    
	public void setDelete(boolean isVisable) {
		this.isVisable = isVisable;
		notifyDataSetChanged();
	}
    public List<ItemList> getList(){
    	return mList;
    }
    
    /**
     * Flips the item's select flag; the row's CheckBox shows the new state on the redraw that
     * follows.
     */
    public void selectChecbox(int position){
    	mList.get(position).setSeclect(!mList.get(position).isSeclect());
    	notifyDataSetChanged();
    }
 
    /**
     * Replaces the list reference rather than removing entries, so the caller passes the list that
     * should remain.
     */
    public void deleteItem(List<ItemList> list){
    	mList=list;
    	notifyDataSetChanged();
    }
  
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items before it are removed.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder1 mHolder=null;
    	// A recycled row already holds its ViewHolder1 in the tag, so findViewById runs once per
    	// inflated row.
    	if(convertView==null){
    		convertView = View.inflate(activity, R.layout.item_myconlect_list, null);
    		mHolder = new ViewHolder1(convertView);
    		convertView.setTag(mHolder);
    }else{
    		mHolder=(ViewHolder1) convertView.getTag();
    	}
    	final ItemList itemList = mList.get(position);
    	mHolder.update(itemList);
        return convertView;
    }
 
    class ViewHolder1 {
    	TextView title,tv_time,whenlong;
    	ImageView imageView;
    	CheckBox cb;
    	public ViewHolder1(View view) {
    		title = view.findViewById(R.id.tv_title);
    		cb = view.findViewById(R.id.cb);
    		tv_time = view.findViewById(R.id.tv_time);
    		whenlong = view.findViewById(R.id.whenlong);
    		imageView = view.findViewById(R.id.image);
		}
    	
    	public void  update(final ItemList itemList){
    		if (isVisable) {
    			cb.setVisibility(View.VISIBLE);
    		} else {
    			cb.setVisibility(View.GONE);
    		}
    		// Runs on each bind and passes a 20 dp margin, converted to pixels, for the CheckBox.
    		TouchUtil.createTouchDelegate(cb, PhoneUtil.dip2px(activity, 20));
    		ImageLoadUtils.INSTANCE.loadImageView(imageView, itemList.getImg());
    		title.setText(itemList.getContent().getTitle());
    		tv_time.setText(itemList.getContent().getSource()+"  "+itemList.getCreatetime());
    		// CheckBox单独设一个监听器
    		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    			
    			@Override
    			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    				itemList.setSeclect(isChecked);
    			}
    		});
    		// The listener is attached before setChecked so the change fired here is written into
    		// the item now bound; if setChecked ran first, the listener left from the row's
    		// previous item would get this state.
    		cb.setChecked(itemList.isSeclect());
    		// An empty or null duration hides the field; otherwise it is read as whole seconds.
    		if (TextUtils.isEmpty(itemList.getContent().getWhenlong())) {
    			whenlong.setVisibility(View.GONE);
    		}else {
    			whenlong.setVisibility(View.VISIBLE);
    			try {
    				Integer time = Integer.parseInt(itemList.getContent().getWhenlong());
    				// E.g. 125 gives minutes 2 and seconds 5, shown as "02:05".
    				int minutes=time/60;  
    				int seconds = time % 60;
    				String timetext="";
    				if (minutes<10) {
    					if (seconds<10) {
    						timetext = "0"+minutes + ":0"+seconds;
    					}else {
    						timetext = "0"+minutes + ":"+seconds;
    					}
    				}else if( minutes>=60) {
    					int hours = minutes / 60;
    					minutes = minutes%60;
    					if (minutes<10) {
    						if (seconds<10) {
    							timetext = hours+":0" + minutes + ":0"+seconds;
    						}else {
    							timetext = hours+":0" + minutes + ":"+seconds;
    						}
    					}else {
    						if (seconds<10) {
    							timetext = hours+":" + minutes + ":0"+seconds;
    						}else {
    							timetext = hours+":" + minutes + ":"+seconds;
    						}
    					}
    				}else {
    					// Minutes from 10 to 59 need no padding, e.g. 754 gives "12:34"; only the
    					// seconds may get a leading zero.
    					if(seconds<10){
    						timetext = minutes + ":"+"0"+seconds;
    					}else {
    						timetext = minutes + ":"+seconds;
    					}
    					
    				}
    				whenlong.setText(timetext);
				} catch (Exception e) {
					// A non-numeric duration makes parseInt throw, and the field is hidden
					// instead.
					whenlong.setVisibility(View.GONE);
				} 
    		}
		}
		
	}

}

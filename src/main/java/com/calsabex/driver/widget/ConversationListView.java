/*
 * Wraps the views of the conversation list screen for its fragment. It holds no data of its own;
 * it only finds views in the fragment's root and passes adapters and listeners on to them.
 * initModule must run before any other method, because it inflates the header layouts, attaches
 * the loading and network headers to the ListView, and fills every view field the other methods
 * use. The show and dismiss methods switch the header contents on and off, and the back image
 * finishes the fragment's activity.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.jchat.fragment.ConversationListFragment;

public class ConversationListView {
    private View           mConvListFragment;
    private ConversationListFragment mFragment;
    private Context        mContext;
    private ListView       mConvListView = null;
    private LinearLayout   mHeader;
    private RelativeLayout mLoadingHeader;
    private LinearLayout   mSearch;
    private LinearLayout   mSearchHead;
    private TextView       mNull_conversation;
    private TextView       mTitle;
    private ImageView      mLoadingIv;
    private LinearLayout   mLoadingTv;

    /**
     * Only stores references; no views are looked up until initModule runs.
     */
    public ConversationListView(View convListFragment, Context context, ConversationListFragment fragment){
        mConvListFragment = convListFragment;
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Hides only the icon and hint inside the network header; the header view itself stays in the
     * list.
     */
    public void dismissHeaderView() {
        mHeader.findViewById(R.id.network_disconnected_iv).setVisibility(View.GONE);
        mHeader.findViewById(R.id.check_network_hit).setVisibility(View.GONE);
    }

    public void dismissLoadingHeader(){
        mLoadingIv.setVisibility(View.GONE);
        mLoadingTv.setVisibility(View.GONE);
    }

    public void initModule(){
        mConvListView = mConvListFragment.findViewById(R.id.conv_list_view);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        //添加listview头部布局
        mHeader = (LinearLayout) inflater.inflate(R.layout.conv_list_head_view, mConvListView, false);
        // Each header is inflated against the list to get its layout params but is not attached
        // here; attaching happens through addHeaderView.
        mSearchHead = (LinearLayout) inflater.inflate(R.layout.conversation_head_view, mConvListView, false);
        mLoadingHeader = (RelativeLayout) inflater.inflate(R.layout.jmui_drop_down_list_header,
                mConvListView, false);
        mLoadingIv = mLoadingHeader.findViewById(R.id.jmui_loading_img);
        mLoadingTv = mLoadingHeader.findViewById(R.id.loading_view);
        mSearch = mSearchHead.findViewById(R.id.search_title);
        mNull_conversation = mConvListFragment.findViewById(R.id.null_conversation);

        mTitle = mConvListFragment.findViewById(R.id.title_name);
        mTitle.setText("私信");
        // The loading header goes above the network header. Because there are two headers,
        // positions passed to the item click and long-click listeners are offset by two.
        mConvListView.addHeaderView(mLoadingHeader);
        mConvListView.addHeaderView(mHeader);

        mConvListFragment.findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.getActivity().finish();
            }
        });
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mConvListView.setOnItemClickListener(listener);
    }

    /**
     * The search bar belongs to the search head layout, which initModule inflates but does not add
     * to the list.
     */
    public void setListener(View.OnClickListener listener){
        mSearch.setOnClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener){
        mConvListView.setOnItemLongClickListener(listener);
    }

    public void setNullConversation(boolean empty){
        mNull_conversation.setVisibility(empty? View.GONE: View.VISIBLE);
    }

    public void setUnReadMsg(int unread){
    }

    public void showHeaderView() {
        mHeader.findViewById(R.id.network_disconnected_iv).setVisibility(View.VISIBLE);
        mHeader.findViewById(R.id.check_network_hit).setVisibility(View.VISIBLE);
    }

    public void showLoadingHeader(){
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingTv.setVisibility(View.VISIBLE);
        // The cast requires the loading image's drawable to be an AnimationDrawable; start runs
        // its frame animation.
        AnimationDrawable drawable = (AnimationDrawable) mLoadingIv.getDrawable();
        drawable.start();
    }

}

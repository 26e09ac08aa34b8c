/*
 * Fills a RecyclerView ranking list from a list of ranking entries. onCreateViewHolder inflates a
 * row and ButterKnife binds its views. onBindViewHolder then sets the name, phone number, text
 * line and avatar, and picks a badge image or a rank number for the row. The row of the signed-in
 * driver, matched by comparing the entry's driver id with UserSession.getUserId(), gets a gray
 * background and a crown image. The list is held by reference, so getItemCount reflects any
 * changes the caller makes to it.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.RankingInfo;

import java.util.List;

public class RankingInfoAdapter extends RecyclerView.Adapter<RankingInfoAdapter.MyViewHolder> {
    List<RankingInfo.InfoListBean> beans;
    Context context;
    private LayoutInflater inflater;

    public RankingInfoAdapter(List<RankingInfo.InfoListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position must be below beans.size(). RecyclerView only asks for positions under
        // getItemCount, which reads the same list.
        RankingInfo.InfoListBean bean = beans.get(position);
        holder.mDriverName.setText(bean.getChineseName());
        holder.mTelephoneText.setText(bean.getTel());
        holder.mRankingIncome.setText(bean.getInfoStr());
        // The avatar URL is ossBaseUrl with the entry's picture path appended. icon_head shows
        // while loading and on failure, and circleCrop clips it round.
        Glide.with(context).load(ApiEndpoints.ossBaseUrl+bean.getPicUrl())
                .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).circleCrop().into(holder.mIcon);
        // Visibility is first chosen by list position: the first three rows show the image and the
        // others show the number text. The rank branches below only override this for ranks above
        // 3.
        if (position<3){
            holder.mRankingImage.setVisibility(View.VISIBLE);
            holder.mRankingTop.setVisibility(View.GONE);
        }else {
            holder.mRankingImage.setVisibility(View.GONE);
            holder.mRankingTop.setVisibility(View.VISIBLE);
        }
        // Both branches set a color because holders are recycled, so a row left gray by the
        // current driver would otherwise stay gray for another entry.
        if (bean.getDriverId()==UserSession.getUserId()){
            holder.mItemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.gray));
        }else {
            holder.mItemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        // For example, rank 2 for another driver shows top2. The same rank for the current driver
        // shows the crown instead.
        if (bean.getRank() == 1){
            if (bean.getDriverId()==UserSession.getUserId()){
                holder.mRankingImage.setImageResource(R.mipmap.phb_icon_crown2);
            }else {
                holder.mRankingImage.setImageResource(R.mipmap.top1);
            }
        }else if (bean.getRank() == 2){
            if (bean.getDriverId()==UserSession.getUserId()){
                holder.mRankingImage.setImageResource(R.mipmap.phb_icon_crown2);
            }else {
                holder.mRankingImage.setImageResource(R.mipmap.top2);
            }
        }else if (bean.getRank() == 3){
            if (bean.getDriverId()==UserSession.getUserId()){
                holder.mRankingImage.setImageResource(R.mipmap.phb_icon_crown2);
            }else {
                holder.mRankingImage.setImageResource(R.mipmap.top3);
            }
        }else {
            // Appending "" turns the rank into a string, so setText shows the number rather than
            // treating it as a resource id.
            holder.mRankingTop.setText(bean.getRank()+"");
            // For example, the current driver at rank 7 gets the crown image shown and the "7"
            // text hidden. Another driver at rank 7 keeps the text visible.
            if (bean.getDriverId()==UserSession.getUserId()){
                holder.mRankingImage.setImageResource(R.mipmap.phb_icon_crown2);
                holder.mRankingImage.setVisibility(View.VISIBLE);
                holder.mRankingTop.setVisibility(View.GONE);
            }else {
                holder.mRankingImage.setVisibility(View.GONE);
                holder.mRankingTop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. parent is
        // passed only so the layout params resolve.
        View view = inflater.inflate(R.layout.item_ranking_info_layout,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView mRankingImage;
        TextView mRankingTop;
        ImageView mIcon;
        TextView mDriverName;
        TextView mTelephoneText;
        TextView mRankingIncome;
        LinearLayout mItemLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the package-private fields above through the matching
            // _ViewBinding class, so the fields must not become private.
            ButterKnife.bind(this,itemView);
        }
    }
}

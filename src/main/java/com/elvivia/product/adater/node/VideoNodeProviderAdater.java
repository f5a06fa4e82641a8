/*
 * Renders a video node as view type 3. A thumbnail is loaded from the server's video path plus the
 * node's image name, and tapping it opens the video player activity with the same base path plus
 * the node's video file name.
 */
package com.elvivia.product.adater.node;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.R;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.model.node.ParmeterItemVideo;
import com.elvivia.product.utils.GlideUtil;

public class VideoNodeProviderAdater extends BaseNodeProvider {

    public VideoNodeProviderAdater() {
        addChildClickViewIds(R.id.linear_image_layout);
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_video;
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode data) {
        // The cast assumes every node of this view type is a ParmeterItemVideo; any other BaseNode
        // throws ClassCastException.
        ParmeterItemVideo entity = (ParmeterItemVideo) data;
        // The listener is set again on every bind, so a recycled holder opens the current node's
        // video rather than a previous one.
        helper.getView(R.id.image_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.toVideoPlayActivity(v.getContext(), "https://shop-server.example:8080/linjiashop-admin-api/video/" + entity.getVideoUrl());
            }
        });
        ImageView imageView = helper.getView(R.id.image_video);
        GlideUtil.loadImage(imageView.getContext(), "https://shop-server.example:8080/linjiashop-admin-api/video/" + entity.getVideoImageUrl(), imageView);
    }
}

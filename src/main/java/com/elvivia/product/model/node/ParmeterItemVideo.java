package com.elvivia.product.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The product video of the detail page: the video's path, a title, and its cover picture's path,
 * both paths relative to the server's video folder.
 */
public class ParmeterItemVideo extends BaseNode {
    private String videoUrl;
    private String title;
    private String videoImageUrl;

    /**
     * All three values are stored as given; nothing here checks or completes the paths.
     */
    public ParmeterItemVideo(String videoUrl, String title, String videoImageUrl) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    /**
     * Returns null: the video node has no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

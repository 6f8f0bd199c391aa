package com.yd.ggj.model;

/**
 * Element type of a list in CommentListActivity that nothing fills; it carries no data.
 */
public class GoodsCommentModel {
}

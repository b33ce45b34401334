/*
 * Offers a static bind taking a CommentAdapter.CommentActionListener; its body is empty.
 */
package com.seldatra.ilisten.comment.ui.adapter;

public final class CommentAdapterUtils {

    public static void bind(CommentAdapter.CommentActionListener listener) {
    }
}

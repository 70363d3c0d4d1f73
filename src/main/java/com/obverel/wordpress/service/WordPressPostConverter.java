/*
 * Maps a WordPress API post to a storable Post by copying the id, the title with HTML entities
 * decoded, the rendered content and the dates. When the post has featured media, it attaches a
 * Media object that carries only that id.
 */
package com.obverel.wordpress.service;

import com.obverel.wordpress.model.Media;
import com.obverel.wordpress.model.Post;

import org.unbescape.html.HtmlEscape;

class WordPressPostConverter {
    Post convert(WordPressPost frontPost) {
        Post post = new Post();
        post.setId(frontPost.getId());
        // unescape HTML entities in the title
        String title = frontPost.getTitle().getRendered();
        // For example, "Tom &amp; Jerry" becomes "Tom & Jerry". The content is stored as rendered,
        // without unescaping.
        title = HtmlEscape.unescapeHtml(title);
        post.setTitle(title);
        post.setContent(frontPost.getContent().getRendered());
        post.setDate(frontPost.getDate());
        post.setModifiedDate(frontPost.getModifiedDate());
        Integer featuredMediaId = frontPost.getFeaturedMedia();

        // The Media has no source URL yet. The content manager fills it in after its media request
        // succeeds.
        if (featuredMediaId != null) {
            Media featuredMedia = new Media();
            featuredMedia.setId(featuredMediaId);
            post.setFeaturedMedia(featuredMedia);
        }
        return post;
    }
}

package com.yd.ggj.model;

import java.util.List;

/**
 * A list of pictures: min holds the thumbnails with their titles, max the big images in the same
 * order, so a grid position indexes both.
 */
public class HomeClassifyModel {
    private List<MinBean> min;
    private List<String> max;

    public List<MinBean> getMin() {
        return min;
    }

    public void setMin(List<MinBean> min) {
        this.min = min;
    }

    public List<String> getMax() {
        return max;
    }

    public void setMax(List<String> max) {
        this.max = max;
    }

    public static class MinBean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

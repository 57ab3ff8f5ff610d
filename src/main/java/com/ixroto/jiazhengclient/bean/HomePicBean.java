/*
 * List of pictures, each with a picturePath and a showFlag. showFlag is a String, so tests on it
 * compare text rather than a boolean.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class HomePicBean {
    private List<PictureBean> picture;

    public List<PictureBean> getPicture() {
        return picture;
    }

    public static class PictureBean {
        private String picturePath;
        private String showFlag;

        public String getPicturePath() {
            return picturePath;
        }

        public String getShowFlag() {
            return showFlag;
        }
    }
}

/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.ixroto.jiazhengclient.bean;

public class FacePreviewInfo {
}

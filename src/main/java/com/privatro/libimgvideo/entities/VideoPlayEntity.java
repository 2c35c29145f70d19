/*
 * Empty type with no fields or methods.
 */
package com.privatro.libimgvideo.entities;

public class VideoPlayEntity {
}

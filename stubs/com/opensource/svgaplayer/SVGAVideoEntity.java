// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): one movie that SVGAParser read. No
// SVGA data is decoded here; the entity only names the file that it was read from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}

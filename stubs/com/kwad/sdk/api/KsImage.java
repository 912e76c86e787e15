// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    KsImage(String imageUrl) { this.imageUrl = imageUrl; }

    public String getImageUrl() { return imageUrl; }
}

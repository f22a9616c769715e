/*
 * Supplies the base url queried before downloading an online item.
 */
package com.syneno.libs.resource.view;

public interface MaterialUrlProvider {
    String getUrl();
}

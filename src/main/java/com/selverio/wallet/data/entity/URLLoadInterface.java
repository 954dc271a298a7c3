/*
 * Declares two page-loading callbacks: one receives a URL and title, the other takes no arguments.
 */
package com.selverio.wallet.data.entity;

public interface URLLoadInterface {
    void onWebPageLoaded(String URL, String title);
    void onWebPageLoadComplete();
}

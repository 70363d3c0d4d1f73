/*
 * Shared HTTP timeouts, in milliseconds, so each is five seconds.
 */
package com.obverel.juice.service.theme;

public interface Constants {
    int HTTP_CONNECT_TIMEOUT              = 5000;
    int HTTP_READ_TIMEOUT                 = 5000;
}

package com.obverel.showtime.common.util;

/**
 * App-wide constants. It extends the library's constants, so the request-code generator is the
 * one counter that the library's LocationManager also draws from, and the codes never clash.
 */
public interface Constants extends com.obverel.juice.app.Constants {
}

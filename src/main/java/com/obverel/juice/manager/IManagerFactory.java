/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.obverel.juice.manager;

public interface IManagerFactory {

}

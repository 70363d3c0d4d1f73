/*
 * Keeps one local customer: create builds an unsaved one, load, save and delete manage the stored
 * copy, and registration data is kept separately.
 */
package com.obverel.juice.store;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;

public interface CustomerStore {

    Customer create(Application app);

    void delete();

    void deleteRegistrationData();

    Customer load(Application app);

    void save(Customer customer);

    String loadRegistrationData();

    String saveRegistrationData(Customer customer);

}

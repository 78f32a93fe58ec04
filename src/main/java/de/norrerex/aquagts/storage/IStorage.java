/*
 * Contract for a listing storage backend, chosen by its name.
 */
package de.norrerex.aquagts.storage;

import de.norrerex.aquagts.listings.Listings;

import java.util.concurrent.Callable;

public interface IStorage {

    String getName();

    void initialize();

    Listings getListings();

    Callable<Boolean> tickTask();
}

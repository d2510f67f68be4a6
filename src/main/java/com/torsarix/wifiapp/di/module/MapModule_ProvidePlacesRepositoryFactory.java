/*
 * Supplies the PlacesRepository by resolving the Google places data source and the places
 * preferences data source and handing both, in that order, to MapModule.providePlacesRepository.
 * The constructor only stores the module and the two providers, and create is a static shortcut to
 * it. Nothing is cached, so each get() asks both providers again and calls the module again.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.model.repository.places.PlacesRepository;
import com.torsarix.wifiapp.model.repository.places.datasource.GooglePlacesDataSource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvidePlacesRepositoryFactory implements Factory<PlacesRepository> {
  private final MapModule module;

  private final Provider<GooglePlacesDataSource> googlePlacesDataSourceProvider;

  private final Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider;

  public MapModule_ProvidePlacesRepositoryFactory(
      MapModule module,
      Provider<GooglePlacesDataSource> googlePlacesDataSourceProvider,
      Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider) {
    // Checked only when assertions are enabled; with them off, a null is kept and fails inside
    // get().
    assert module != null;
    this.module = module;
    assert googlePlacesDataSourceProvider != null;
    this.googlePlacesDataSourceProvider = googlePlacesDataSourceProvider;
    assert placesPreferencesDataSourceProvider != null;
    this.placesPreferencesDataSourceProvider = placesPreferencesDataSourceProvider;
  }

  @Override
  public PlacesRepository get() {
    // The Google source is resolved before the preferences source. If the module returns null,
    // checkNotNull throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
      module.providePlacesRepository(
        googlePlacesDataSourceProvider.get(), placesPreferencesDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlacesRepository> create(
      MapModule module,
      Provider<GooglePlacesDataSource> googlePlacesDataSourceProvider,
      Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider) {
    return new MapModule_ProvidePlacesRepositoryFactory(
        module, googlePlacesDataSourceProvider, placesPreferencesDataSourceProvider);
  }
}

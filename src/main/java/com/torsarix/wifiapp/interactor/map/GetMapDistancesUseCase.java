/*
 * Asks the routes service for a route from the user's location to a map marker under a chosen
 * travel mode, and reports the route together with that marker. runInBackground turns the marker's
 * coordinates into a Location, starts the route request and relays its callback to the notifier. A
 * non-null route becomes a SUCCESS pairing the route and the marker. A null route and a service
 * error both become an error with no payload. INPUT and SUCCESS are immutable holders for the
 * request and the reply.
 */
package com.torsarix.wifiapp.interactor.map;

import android.location.Location;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.map.RouteInfo;
import com.torsarix.wifiapp.model.repository.map.GoogleMapsRoutesServiceImpl;
import com.torsarix.wifiapp.view.activity.map.FonMarker;

import javax.inject.Inject;

public class GetMapDistancesUseCase extends FonsieUseCase<GetMapDistancesUseCase.INPUT, GetMapDistancesUseCase.SUCCESS, Void> {

    private final GoogleMapsRoutesServiceImpl googleMapsRoutesService;

    @Inject
    public GetMapDistancesUseCase(GoogleMapsRoutesServiceImpl googleMapsRoutesService) {
        this.googleMapsRoutesService = googleMapsRoutesService;
    }

    @Override
    protected void runInBackground(final INPUT input, final Notifier notifier) {
        // The route service takes Location endpoints, so the marker's latitude and longitude are
        // copied into a new Location object.
        Location destination = new Location("");
        destination.setLatitude(input.getDestinationMarker().getLatitude());
        destination.setLongitude(input.getDestinationMarker().getLongitude());

        // The notifier is called from inside the listener, not before runInBackground returns, so
        // the result arrives whenever the service invokes the callback.
        this.googleMapsRoutesService.getRoute(input.getOriginLocation(), destination, input.getTravelMode(), new com.torsarix.wifiapp.util.listener.Listener<RouteInfo, Void>() {
            @Override
            public void onSuccess(RouteInfo success) {
                // A missing route is reported exactly like a service error.
                if(success == null) notifier.notifyError(null);
                else notifier.notifySuccess(new SUCCESS(success, input.getDestinationMarker()));
            }

            @Override
            public void onError(Void error) {
                notifier.notifyError(null);
            }
        });
    }

    public static class INPUT {

        private final Location originLocation;
        private final FonMarker destinationMarker;
        private final RouteInfo.TravelMode travelMode;

        public INPUT(Location originLocation, FonMarker destinationMarker, RouteInfo.TravelMode travelMode) {
            this.originLocation = originLocation;
            this.destinationMarker = destinationMarker;
            this.travelMode = travelMode;
        }

        public Location getOriginLocation() {
            return this.originLocation;
        }

        public FonMarker getDestinationMarker() {
            return this.destinationMarker;
        }

        public RouteInfo.TravelMode getTravelMode() {
            return this.travelMode;
        }
    }

    /**
     * Returns the destination marker alongside the route, so the receiver gets both the route and
     * the marker it leads to in one object.
     */
    public static class SUCCESS {

        private final RouteInfo routeInfo;
        private final FonMarker destinationMarker;

        public SUCCESS(RouteInfo distance, FonMarker destinationMarker) {
            this.routeInfo = distance;
            this.destinationMarker = destinationMarker;
        }

        public RouteInfo getRoute() {
            return this.routeInfo;
        }

        public FonMarker getDestinationMarker() {
            return this.destinationMarker;
        }
    }
}

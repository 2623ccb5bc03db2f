package api;

/**
 * Which of the server's call routes a request takes; NetworkApiService picks the route by the
 * constant's position.
 */
public enum ServiceType {
    SERVICE,
    APP,
    DMR,
    OTHER
}

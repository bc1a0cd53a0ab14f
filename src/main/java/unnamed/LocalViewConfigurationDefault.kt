package unnamed

/** Default factory for "LocalViewConfiguration": reports the missing local and never returns a value. */
val LocalViewConfigurationDefault: Function0<c16> =
    {
        jo0.b("LocalViewConfiguration")
    }

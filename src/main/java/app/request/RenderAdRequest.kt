package app.request

/** A request for a banner slot: PreloadRequest or ShowRequest. */
interface RenderAdRequest

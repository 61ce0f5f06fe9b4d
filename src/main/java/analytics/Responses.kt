package analytics

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/analyticeSaleTelecom/modeAnalyticeTelecom, _app/analyticeSaleTelecom/modeAnalyticeTelecomAll */
class TelecomAnalyticsResponse

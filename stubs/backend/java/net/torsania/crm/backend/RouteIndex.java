package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the list of route classes it serves.
 */

/**
 * Every area's route class, one line each.
 */
final class RouteIndex {

    private RouteIndex() {
    }

    static Routes[] all() {
        return new Routes[]{
                new CoreRoutes(),
                // AREA ROUTES: add one line per area route class below this marker, e.g. new CustomerRoutes(),
                new HomeRoutes(),
                new PerformanceRoutes(),
                new CheckingInRoutes(),
                new MeetingRoutes(),
                new ContactsRoutes(),
                new ProposerRoutes(),
                new CustomerRoutes(),
                new MailRoutes(),
                new XydRoutes(),
                new PatentRoutes(),
                new BusinessRoutes(),
                new ResourceRoutes(),
                new ShareRoutes(),
                new NetInfoRoutes(),
                new TaskRoutes(),
                new IncomeRoutes(),
        };
    }
}

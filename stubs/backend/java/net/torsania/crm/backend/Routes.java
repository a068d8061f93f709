package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): one area's calls.
 */

/**
 * An area's route class registers its paths on the router; RouteIndex lists every such class.
 */
public interface Routes {

    void register(Router r);
}

package plan;

import java.util.HashSet;

import app.plan.ServiceType2;
import app.plan.SubPackage;

/** A subscription line of the cable cart (an IoT package or fee line): its service and package. */
public interface ProductLine {

    ServiceType2 getServiceType();

    /** The devices and services the line's package holds. */
    HashSet<SubPackage> getIotPackage();
}

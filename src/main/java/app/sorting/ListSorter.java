package app.sorting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.plan.Device;

/**
 * Orders forms by their category so that the forms of one category stand together; within a
 * category the given order stays.
 */
public final class ListSorter {
    private ListSorter() {
    }

    public static List<Device> sort(List<Device> devices) {
        ArrayList<String> categories = new ArrayList<>();
        for (Device d : devices) {
            if (!categories.contains(d.getCategory())) categories.add(d.getCategory());
        }
        ArrayList<Device> sorted = new ArrayList<>(devices);
        sorted.sort(Comparator.comparingInt(d -> categories.indexOf(d.getCategory())));
        return sorted;
    }
}

// Stand-in for the mall server: one goods category of the platform's three-level tree.
package mallserver;

/** Field names are the seed file's keys. */
final class Category {
    int id;
    String name;
    /** 0 for a level-1 category. */
    int parentId;
    /** 1, 2 or 3. */
    int level;
}

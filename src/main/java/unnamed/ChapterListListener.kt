package unnamed

/**
 * The screen the chapter list opens chapters in: a pick posts chapterListChanged, which it
 * observes (SwitchDelegate kind 12).
 */
interface ChapterListListener

package base

/**
 * Marks a view object that stands for one piece of content (an audio, a video...), as opposed to
 * rows that only lay out a list.
 */
interface BaseContentItem
